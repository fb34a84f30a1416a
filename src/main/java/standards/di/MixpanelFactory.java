package standards.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a MixpanelWrapper from the module on every get. The component wraps it so only the first
 * call counts.
 */
@SuppressWarnings("unused")
public final class MixpanelFactory implements Factory<MixpanelWrapper> {
  private final ServiceModule module;

  public MixpanelFactory(final ServiceModule module) {
    
    this.module = module;
  }

  public static Factory<MixpanelWrapper> create(final ServiceModule module) {
    return new MixpanelFactory(module);
  }

  @Override
  public MixpanelWrapper get() {
    final MixpanelWrapper instance = module.provideMixpanel();
    // A null from the module becomes an exception here instead of a null wrapper.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

}
