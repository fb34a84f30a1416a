/*
 * Factory that asks a ServiceModule for a new HockeyAppWrapper on each get. StandardsComponent
 * wraps it in DoubleCheck so that only one instance is kept.
 */
package standards.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unused")
public final class HockeyAppFactory implements Factory<HockeyAppWrapper> {
  private final ServiceModule module;

  public HockeyAppFactory(final ServiceModule module) {
    
    this.module = module;
  }

  public static Factory<HockeyAppWrapper> create(final ServiceModule module) {
    return new HockeyAppFactory(module);
  }

  @Override
  public HockeyAppWrapper get() {
    final HockeyAppWrapper instance = module.provideHockeyApp();
    // A null from provideHockeyApp becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

}
