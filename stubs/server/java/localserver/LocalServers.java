// Starts the local stand-ins of the clinic's servers (ClinicSoapServer, ClinicFtpServer) once per JVM:
// from tests, or by hand with main.
package localserver;

public final class LocalServers {

    private static boolean started;

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        try {
            ClinicSoapServer.start();
            ClinicFtpServer.start();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Could not start the local servers: " + e, e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }
}
