/*
 * Handles popup menu clicks for five screens, with menuType picking the screen: 0 BookBibleVision,
 * 1 MyBeginVision, 2 PaoDiarioVision, 3 PresentionBibleHarpaVision, and any other value
 * SplashBibleHarpaVision. On every screen one item id opens the consent privacy options form with
 * a ResultListener numbered 1 to 5 in the same order. All screens but MyBeginVision also have a
 * second item id, which opens the Mobile Ads Ad Inspector with a listener made for that screen. A
 * handled click returns true, and any other item returns false.
 */
package callbacks;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import app.elradex.bibleharpagospel.vision.view.BookBibleVision;
import app.elradex.bibleharpagospel.vision.view.MyBeginVision;
import app.elradex.bibleharpagospel.vision.view.PaoDiarioVision;
import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;
import app.elradex.bibleharpagospel.vision.view.SplashBibleHarpaVision;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.UserMessagingPlatform;

import app.results.ResultListener;

/**
 * One class for the five {@code onMenuItemClick} bodies:
 * <ul>
 *   <li>{@code case 0} = BookBibleVision</li>
 *   <li>{@code case 1} = MyBeginVision</li>
 *   <li>{@code case 2} = PaoDiarioVision</li>
 *   <li>{@code case 3} = PresentionBibleHarpaVision</li>
 *   <li>{@code case 4} = SplashBibleHarpaVision</li>
 * </ul>
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Must match the runtime type of target, or the cast in its case throws ClassCastException.
     */
    public final int menuType;
    public final AppCompatActivity target;

    public MenuItemClickListener(AppCompatActivity target, int menuType) {
        this.menuType = menuType;
        this.target = target;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        AppCompatActivity vision = this.target;
        switch (menuType) {
            case 0: {
                BookBibleVision view = (BookBibleVision) vision;
                // This id is checked first; the Ad Inspector id is tried only when it does not
                // match.
                if (item.getItemId() == 2131362181) {
                    ResultListener callback = new ResultListener(view, 1);
                    UserMessagingPlatform.showPrivacyOptionsForm(view, callback);
                } else {
                    if (item.getItemId() != 2131361861) {
                        return false;
                    }
                    // BookAdListener shows a toast if the inspector closes with an error.
                    MobileAds.openAdInspector(view, new BookAdListener(view));
                }
                return true;
            }
            case 1: {
                MyBeginVision startFragment = (MyBeginVision) vision;
                if (item.getItemId() == 2131362181) {
                    // The countdown is cancelled at most once: only while it has neither finished
                    // nor been cancelled. timerCancelled records the cancel, so a second tap on
                    // the menu skips it.
                    if (!startFragment.timerFinished && !startFragment.timerCancelled) {
                        startFragment.countDownTimer.cancel();
                        startFragment.timerCancelled = true;
                    }
                    ResultListener callback = new ResultListener(startFragment, 2);
                    UserMessagingPlatform.showPrivacyOptionsForm(startFragment, callback);
                    return true;
                }
                // This screen has no Ad Inspector item, so every other id is left unhandled.
                return false;
            }
            case 2: {
                PaoDiarioVision paoVision = (PaoDiarioVision) vision;
                if (item.getItemId() == 2131362181) {
                    ResultListener callback = new ResultListener(paoVision, 3);
                    UserMessagingPlatform.showPrivacyOptionsForm(paoVision, callback);
                } else {
                    if (item.getItemId() != 2131361861) {
                        return false;
                    }
                    // PaoDiarioListener handles the inspector's close for this screen.
                    MobileAds.openAdInspector(paoVision, new PaoDiarioListener(paoVision));
                }
                return true;
            }
            case 3: {
                PresentionBibleHarpaVision presentionVision = (PresentionBibleHarpaVision) vision;
                if (item.getItemId() == 2131362181) {
                    ResultListener callback = new ResultListener(presentionVision, 4);
                    UserMessagingPlatform.showPrivacyOptionsForm(presentionVision, callback);
                } else {
                    if (item.getItemId() != 2131361861) {
                        return false;
                    }
                    MobileAds.openAdInspector(presentionVision, new PresentionListener(presentionVision));
                }
                return true;
            }
            // Any menuType other than 0 to 3 is treated as SplashBibleHarpaVision.
            default: {
                SplashBibleHarpaVision splashVision = (SplashBibleHarpaVision) vision;
                if (item.getItemId() == 2131362181) {
                    ResultListener callback = new ResultListener(splashVision, 5);
                    UserMessagingPlatform.showPrivacyOptionsForm(splashVision, callback);
                } else {
                    if (item.getItemId() != 2131361861) {
                        return false;
                    }
                    MobileAds.openAdInspector(splashVision, new SplashListener(splashVision));
                }
                return true;
            }
        }
    }
}
