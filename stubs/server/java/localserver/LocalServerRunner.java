/*
 * The host side of the replacements: a Robolectric runner that starts the local SOAP and FTP
 * servers (LocalServers) once per JVM and keeps package localserver out of Robolectric's sandbox,
 * so that tests and the start see the one server that the app talks to.
 */
package localserver;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class LocalServerRunner extends RobolectricTestRunner {

    public LocalServerRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        LocalServers.start();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("localserver.")
                .build();
    }
}
