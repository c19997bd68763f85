// Stand-in for AndroidX RecyclerView's RecyclerView.Adapter (minified v0.w_2): makes and binds the rows
// and tells the lists showing it when its data changes.
package v0;

import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class w_2 {
    /** The lists showing this adapter. */
    public final Observable observable = new Observable();

    /** The number of rows. */
    public abstract int a();

    /** Shows the row at position in holder. */
    public abstract void e(T_2 holder, int position);

    /** Makes a holder for a row of parent. */
    public abstract T_2 f(ViewGroup parent);

    /** The stable id of the row at position; -1 when the adapter has no ids. */
    public int getItemId(int position) {
        return -1;
    }

    /** The data changed: every list rebinds all rows. */
    public final void d() {
        observable.notifyChanged();
    }

    /** Something that shows an adapter's rows. */
    public interface Observer {
        void onChanged();

        void onItemChanged(int position);
    }

    public static final class Observable {
        private final ArrayList<Observer> observers = new ArrayList<>();

        public void register(Observer observer) {
            observers.add(observer);
        }

        public void unregister(Observer observer) {
            observers.remove(observer);
        }

        public void notifyChanged() {
            for (Observer observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }

        /** The row at position changed: it is bound again. */
        public void notifyItemChanged(int position) {
            for (Observer observer : new ArrayList<>(observers)) {
                observer.onItemChanged(position);
            }
        }
    }
}
