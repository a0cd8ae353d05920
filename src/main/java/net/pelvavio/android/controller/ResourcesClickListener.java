/*
 * Click listener for the dashboard's resources button; each click asks the dashboard to show the
 * resources screen.
 */
package net.pelvavio.android.controller;

import android.view.View;

final class ResourcesClickListener implements View.OnClickListener {

  final DashboardFragment dashboard;

  ResourcesClickListener(DashboardFragment dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public final void onClick(View v) {
    dashboard.showResources();
  }
}
