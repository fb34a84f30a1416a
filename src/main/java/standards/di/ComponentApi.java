/*
 * Interface through which callers obtain the Kiwi, HockeyApp and Mixpanel wrappers.
 */
package standards.di;

public interface ComponentApi {

	KiwiWrapper getKiwi();

	HockeyAppWrapper getHockeyApp();

	MixpanelWrapper getMixpanel();

}
