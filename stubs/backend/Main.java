// Replacement for the app's backend (not the real API): command-line start of the local test server.
// Usage: java -cp <classes>:gson.jar backend.Main [port]   (port 0 or none = any free port; 127.0.0.1 only)
package backend;

public class Main {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Backend backend = Backend.start(port);
        System.out.println("backend listening on " + backend.baseUrl() + " port " + backend.port());
        System.out.println("point the app at it with -Ddravoro.api.host=" + backend.baseUrl());
        Thread.currentThread().join();
    }
}
