// Stand-in for the cast-device library's media description (no cast device in tests; it is built and handed to a player that plays nothing).
package com.mradzinski.caster;

public class MediaData {
    public static final int STREAM_TYPE_LIVE = 2;
    public static final int MEDIA_TYPE_MUSIC_TRACK = 3;

    private final String url;
    private int streamType;
    private String contentType;
    private int mediaType;
    private String title;
    private String description;
    private String thumbnailUrl;
    private double playbackRate;
    private boolean autoPlay;

    private MediaData(String url) {
        this.url = url;
    }

    public static class Builder {
        private final MediaData mediaData;

        public Builder(String url) {
            mediaData = new MediaData(url);
        }

        public Builder setStreamType(int streamType) {
            mediaData.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            mediaData.contentType = contentType;
            return this;
        }

        public Builder setMediaType(int mediaType) {
            mediaData.mediaType = mediaType;
            return this;
        }

        public Builder setTitle(String title) {
            mediaData.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            mediaData.description = description;
            return this;
        }

        public Builder setThumbnailUrl(String thumbnailUrl) {
            mediaData.thumbnailUrl = thumbnailUrl;
            return this;
        }

        public Builder setPlaybackRate(double playbackRate) {
            mediaData.playbackRate = playbackRate;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            mediaData.autoPlay = autoPlay;
            return this;
        }

        public MediaData build() {
            return mediaData;
        }
    }
}
