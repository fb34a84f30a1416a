/*
 * Keeps the Context and builds a new wrapper of each kind on every call. The factories call these
 * methods, and StandardsComponent caches the results.
 */
package standards.di;

import android.content.Context;

public class ServiceModule {

    private Context context;

    public ServiceModule(Context context) {
        this.context = context;
    }

    public HockeyAppWrapper provideHockeyApp() {
        return new HockeyAppWrapper(context);
    }

    public KiwiWrapper provideKiwi() {
        return new KiwiWrapper(context);
    }

    public MixpanelWrapper provideMixpanel() {
        return new MixpanelWrapper(context);
    }

}
