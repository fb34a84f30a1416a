/*
 * Factory that asks a ServiceModule for a new KiwiWrapper on each get. StandardsComponent wraps it
 * in DoubleCheck so that one instance is reused.
 */
package standards.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unused")
public final class KiwiFactory implements Factory<KiwiWrapper> {
  private final ServiceModule module;

  public KiwiFactory(final ServiceModule module) {
    
    this.module = module;
  }

  public static Factory<KiwiWrapper> create(final ServiceModule module) {
    return new KiwiFactory(module);
  }

  @Override
  public KiwiWrapper get() {
    final KiwiWrapper instance = module.provideKiwi();
    // A null from provideKiwi becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

}
