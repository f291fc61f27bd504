// Stand-in for DSBridge (wendu.dsbridge, not served by Maven Central): how an asynchronous
// JavaScript-callable method hands its result back to the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
