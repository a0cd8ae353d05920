package net.pelvavio.android.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import net.pelvavio.android.R;

public final class PelvavioMainActivity_ extends PelvavioMainActivity
                                          implements a.a.a.b.a_2 {

    private final a.a.a.b.c binder = new a.a.a.b.c();

    @Override
    public final void onCreate(final Bundle savedState) {
        // The value returned here is handed back right after super.onCreate. Keep the two calls
        // around it paired.
        a.a.a.b.c previousNotifier = a.a.a.b.c.a(binder);

        super.onCreate(savedState);
        a.a.a.b.c.a(previousNotifier);
        // Called after that pairing is closed, and the override below then calls binder.a.
        setContentView(R.layout.main);
    }

    @Override
    public final void setContentView(final int layoutResID) {
        // Every overload calls binder.a only after the superclass has set the content view.
        super.setContentView(layoutResID);
        binder.a(this);
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        binder.a(this);
    }

    @Override
    public final void setContentView(final View view) {
        super.setContentView(view);
        binder.a(this);
    }
}
