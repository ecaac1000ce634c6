/*
 * Holds a link preview's URL, title, description and preview image path. The title and description
 * arrive as raw bytes and are decoded with the given charset name. Any decoding failure becomes an
 * empty string instead of an exception, so callers always get non-null text.
 */
package com.prirodor.communicator.service.chat;

import com.prirodor.communicator.utils.Log;

import java.io.UnsupportedEncodingException;

public class WebPagePreview {
    private final static String TAG = "WebPagePreview";
    public String title;
    public String description;
    public String previewPath;
    public String url;

    public WebPagePreview(String url, String charset, byte[] title, byte[] description, String previewPath) {
        this.url = url;
        // An empty charset name means no decoding is attempted, and both texts are set to empty
        // strings.
        if (charset.isEmpty()) {
            this.title = "";
            this.description = "";
        } else {
            try {
                this.title = new String(title, charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.w(
                    TAG,
                    "Error while decoding title: " + e + "\n" +
                    " charset: " + charset
                );
                this.title = "";
            }
            try {
                this.description = new String(description, charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.w(
                    TAG,
                    "Error while decoding description: " + e + "\n" +
                    " charset: " + charset
                );
                this.description = "";
            }
        }
        // The path is stored unchanged, whatever the charset.
        this.previewPath = previewPath;
    }

    @Override
    public String toString() {
        return "title: " + title + ", description: " + description + ", previewPath: " + previewPath + ", url: " + url;
    }
}
