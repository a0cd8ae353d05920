/*
 * Callbacks for the five main menu destinations, implemented by MainMenuNavigator.
 */
package net.pelvavio.android.controller;

interface MainMenuListener {
  void openWiki();

  void openCredits();

  void openAudio();

  void openWritings();

  void openResources();
}
