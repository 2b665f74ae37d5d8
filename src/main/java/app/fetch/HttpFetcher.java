/*
 * Wraps an HttpURLConnection so that closing it disconnects. For a response that is not 2xx it
 * builds an error message from the URL, the status code and any error body.
 */
package app.fetch;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import com.airbnb.lottie.utils.Logger;

public class HttpFetcher implements Closeable {
    public final HttpURLConnection connection;

    @Override
    public void close() {
        this.connection.disconnect();
    }

    /**
     * Returns null for any 2xx status; for example 204 gives 204 / 100 == 2. Otherwise it returns
     * "Unable to fetch <url>. Failed with <code>", a newline, and the error body lines, each
     * ending in a newline.
     */
    public String readErrorBody() {
        boolean successful = false;

        try {
            int code = this.connection.getResponseCode();
            successful = code / 100 == 2;
        } catch (IOException e) {
            // An unreadable status counts as a failed response.
        }

        if (!successful) {
            StringBuilder stringBuilder;

            try {
                stringBuilder = new StringBuilder();
                stringBuilder.append("Unable to fetch ");
                stringBuilder.append(this.connection.getURL());
                stringBuilder.append(". Failed with ");
                // The status is read a second time here. If that read or the body read throws, the
                // catch below returns the exception's message in place of the partly built text.
                stringBuilder.append(this.connection.getResponseCode());
                stringBuilder.append("\n");
                // A response with no body, such as an unfollowed redirect, has no error stream.
                if (this.connection.getErrorStream() == null) {
                    return stringBuilder.toString();
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(this.connection.getErrorStream()));

                try {
                    StringBuilder result = new StringBuilder();

                    String line;
                    do {
                        line = reader.readLine();
                        if (line == null) {
                            break;
                        }

                        result.append(line).append('\n');
                    } while (line != null);

                    stringBuilder.append(result.toString());
                } finally {
                    try {
                        // Failures while closing the reader are ignored, so they cannot replace
                        // the message already built.
                        reader.close();
                    } catch (Exception ignored) {
                    }

                }
            } catch (IOException e) {
                Logger.warning("get error failed ", e);
                return e.getMessage();
            }

            return stringBuilder.toString();
        }

        return null;
    }

    public HttpFetcher(HttpURLConnection connection) {
        this.connection = connection;
    }
}
