package net.pelvavio.android.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import net.pelvavio.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PelvavioMainActivity_ extends PelvavioMainActivity
                                          implements HasViews {

    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedState) {
        // The value returned here is handed back right after super.onCreate. Keep the two calls
        // around it paired.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(binder);

        super.onCreate(savedState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after that pairing is closed, and the override below then notifies binder's
        // listeners.
        setContentView(R.layout.main);
    }

    /** HasViews asks for the View form, which Activity's generic findViewById does not implement. */
    @Override
    public final View findViewById(final int id) {
        return super.findViewById(id);
    }

    @Override
    public final void setContentView(final int layoutResID) {
        // Every overload calls binder.notifyViewChanged only after the superclass has set the
        // content view.
        super.setContentView(layoutResID);
        binder.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        binder.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view) {
        super.setContentView(view);
        binder.notifyViewChanged(this);
    }
}
