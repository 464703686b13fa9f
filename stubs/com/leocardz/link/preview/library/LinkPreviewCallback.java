// Stand-in for a link-preview library not served by any registry: the caller's hooks around one page fetch.
package com.leocardz.link.preview.library;

public interface LinkPreviewCallback {
    void onPre();

    void onPos(SourceContent sourceContent, boolean isNull);
}
