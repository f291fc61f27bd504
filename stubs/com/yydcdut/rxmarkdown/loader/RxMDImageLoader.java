// Stand-in for RxMarkdown (com.yydcdut.rxmarkdown, not served by Maven Central): loads the bytes
// of an image a markdown text names.
package com.yydcdut.rxmarkdown.loader;

import java.io.IOException;

public interface RxMDImageLoader {
    byte[] loadSync(String url) throws IOException;
}
