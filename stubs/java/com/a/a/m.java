// Stand-in for the download library com.a.a: m is the listener told of a download's progress, completion and failure.
package com.a.a;

public interface m {
    /** The file is complete at the task's path. */
    void a(f task);

    /** The download failed; retryCount is how many retries were made before giving up. */
    void a(f task, int retryCount, String msg);

    /** downloaded of total bytes are written; progress is the percentage. */
    void a(f task, long downloaded, long total, int progress);
}
