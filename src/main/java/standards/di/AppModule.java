/*
 * Empty package-private class that declares no fields or methods.
 */
package standards.di;

class AppModule {

}
