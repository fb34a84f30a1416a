/*
 * Component that, once a ServiceModule is set on its builder, wraps each factory in
 * DoubleCheck.provider. As a result, each wrapper is created on the first getter call and the same
 * instance is returned afterwards. The wrapper constructors therefore run lazily; StandardsSdk
 * triggers all three by calling every getter right after build.
 */
package standards.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class StandardsComponent implements ComponentApi {

  private Provider<KiwiWrapper> kiwiProvider;
  private Provider<HockeyAppWrapper> hockeyAppProvider;
  private Provider<MixpanelWrapper> mixpanelProvider;

  private void initialize(final ComponentBuilder builder) {
    // All three factories share the one module, and so the one Context it holds.
    this.kiwiProvider = DoubleCheck.provider(KiwiFactory.create(builder.module));
    this.hockeyAppProvider = DoubleCheck.provider(HockeyAppFactory.create(builder.module));
    this.mixpanelProvider = DoubleCheck.provider(MixpanelFactory.create(builder.module));
  }

  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  @Override
  public HockeyAppWrapper getHockeyApp() {
    return hockeyAppProvider.get();
  }

  @Override
  public MixpanelWrapper getMixpanel() {
    return mixpanelProvider.get();
  }

  /**
   * Private, so instances come only from ComponentBuilder.build, which has already checked that a
   * module is present.
   */
  private StandardsComponent(final ComponentBuilder builder) {

    initialize(builder);
  }

  @Override
  public KiwiWrapper getKiwi() {
    return kiwiProvider.get();
  }

  public static final class ComponentBuilder {
    private ServiceModule module;

    private ComponentBuilder() {}

    public ComponentApi build() {
      // Reached when setModule was never called.
      if (module == null) {
        throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
      }

      return new StandardsComponent(this);
    }

    public ComponentBuilder setModule(final ServiceModule module) {
      // A null argument throws NullPointerException here, before build is reached.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
