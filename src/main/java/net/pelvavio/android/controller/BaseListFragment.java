/*
 * ListFragment base whose onCreateView returns null in place of ListFragment's built-in list
 * layout, so no view exists unless a subclass supplies one.
 */
package net.pelvavio.android.controller;

import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseListFragment extends ListFragment  {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return null;
    }

}
