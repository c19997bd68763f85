/*
 * Builds the home screen. It inflates the layout, writes the greeting and app message, turns each
 * grid card into a CategoryClickListener with its index and label, and wires the profile, security
 * and share buttons. The welcome modal is built by buildDialog and shown only while the
 * "status_ads" preference is still true. The background image is loaded by an AssetLoadTask of
 * kind 0, which later reads rootView. dialogBuilder, dialog and presentation are shared with
 * MenuClickListener and CategoryClickListener.
 */
package app.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.elradex.bibleharpagospel.BibleHarpaApplication;
import app.elradex.bibleharpagospel.R;
import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;

import callbacks.ActionClickListener;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HomeFragment extends Fragment {
    /**
     * CategoryClickListener uses this activity to show ads and start screens.
     */
    public final PresentionBibleHarpaVision presentation;
    /**
     * Replaced by every buildDialog call. dialog holds the last modal shown, which
     * MenuClickListener dismisses.
     */
    public AlertDialog.Builder dialogBuilder;
    public   AlertDialog dialog;
    public View rootView;
    public GridLayout menuGrid;

    public HomeFragment(PresentionBibleHarpaVision ctx) {
        final AtomicBoolean isPresentionActive = new AtomicBoolean(false);
        presentation =ctx;
  }

  public void buildDialog() {
          // requireActivity throws IllegalStateException when the fragment is not attached, so
          // this may run only from onCreateView or from later clicks.
          LayoutInflater inflater = (LayoutInflater) requireActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          // Inflated with no parent because the dialog provides the container. The ok and restore
          // buttons get MenuClickListener actions 2 and 3.
          View contentView = inflater.inflate(R.layout.modal, null, false);
          dialogBuilder = new AlertDialog.Builder(requireActivity());
          (       contentView.findViewById(R.id.ok)).setOnClickListener(new MenuClickListener(HomeFragment.this,2));
          (       contentView.findViewById(R.id.restore)).setOnClickListener(new MenuClickListener(HomeFragment.this,3));
          dialogBuilder.setView(contentView);
    }

    public String getGreeting(){
      String[] daysOfWeek = getResources().getStringArray(R.array.days_of_week);
        String[] months = getResources().getStringArray(R.array.months);
        // MONTH counts from 0 and DAY_OF_WEEK from 1 (Sunday), so a Sunday in March gives
        // months[2] and daysOfWeek[0]; both arrays must follow that order.
        int month = Calendar.getInstance().get(java.util.Calendar.MONTH);
        int day = Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        int week = Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK);
        int year = Calendar.getInstance().get(java.util.Calendar.YEAR);
        String format =getResources().getString(R.string.today_is);
        String greeting = "";
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The hour bands are 0 to 5, 6 to 11, 12 to 17 and 18 to 23; at 14:00 the greeting is "Boa
        // tarde".
        if (hour >= 0 && hour <= 5) {
            greeting = "Boa madrugada"; // "Good morning";
        } else if (hour >= 6 && hour < 12) {
            greeting = "Bom dia"; //"Good morning"
        } else if (hour >= 12 && hour < 18) {
            greeting = "Boa tarde"; //"Good afternoon"
        } else if (hour >= 18 && hour <= 23) {
            greeting = "Boa noite"; //"Good evening"
        } else{
            greeting = "Bom dia"; //"Good morning"
        }

        // today_is must take five arguments in this order: greeting, weekday, day, month, year.
        return String.format(format,greeting,daysOfWeek[week-1],String.valueOf(day),months[month],String.valueOf(year));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.content_main, container, false);
        TextView greetingText =    rootView.findViewById(R.id.message_text);
        greetingText.setText(BibleHarpaApplication.message);
        TextView serverMessageText =rootView. findViewById(R.id.server_message_text);
        serverMessageText.setText(getGreeting());

        String msg = getGreeting();
        // The share text is the greeting, a newline, then the app message.
        msg +="\n"+BibleHarpaApplication.message;

        menuGrid = (GridLayout) rootView.findViewById(R.id.grid);
        buildDialog();
        // Each grid child must be a CardView whose first child is a LinearLayout that starts with
        // a TextView. The child index becomes the category, so reordering the cards changes which
        // screen each one opens.
        for (int i=0;i< menuGrid.getChildCount();i++) {
            CardView menuItem = (CardView) menuGrid.getChildAt(i);
            LinearLayout menuItemLayout = (LinearLayout) menuItem.getChildAt(0);
            String menuItemText = ((TextView) menuItemLayout.getChildAt(0)).getText().toString();
            View.OnClickListener eventlistener = new CategoryClickListener(HomeFragment.this,i,menuItemText);
            menuItem.setOnClickListener(eventlistener);
        }

        rootView.findViewById(R.id.profile_button).setOnClickListener(new MenuClickListener(HomeFragment.this,0));
        rootView.findViewById(R.id.security_button).setOnClickListener(new MenuClickListener(HomeFragment.this,1));
        rootView.findViewById(R.id.share).setOnClickListener(new ActionClickListener(2, HomeFragment.this,msg));

        buildDialog();
        boolean status = requireActivity().getSharedPreferences( "Preferences", Context.MODE_PRIVATE).getBoolean("status_ads", true);
        SharedPreferences prefs = requireActivity().getSharedPreferences( "Preferences", Context.MODE_PRIVATE);
        boolean ads = prefs.getBoolean("ads_removed", true);
        // When "ads_removed" reads false, the profile button is hidden.
        if(!ads) {
            rootView.findViewById(R.id.profile_button).setVisibility(View.GONE);
        }
        // status_ads defaults to true, so the modal shows on the first creation. The flag is then
        // stored as false, which stops later creations from showing it.
        if(status) {
            dialog =dialogBuilder.show();
            prefs.edit().putBoolean("status_ads", false).apply();
            prefs.edit().commit();

        }

        // loading the background image from the assets in background
        String imageAsset =  BibleHarpaApplication.imagePath +".jpg";
        String url = BibleHarpaApplication.imagePath.split("/")[2];
        // Passes no arguments because kind 0 reads the asset path given to the constructor.
        new AssetLoadTask(imageAsset,0, HomeFragment.this).execute(new String[0]);
          return  rootView;

    }
}
