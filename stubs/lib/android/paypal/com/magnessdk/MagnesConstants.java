/*
 * Stand-in for PayPal Magnes SDK's MagnesConstants: the network settings its HTTP client uses.
 */
package lib.android.paypal.com.magnessdk;

public final class MagnesConstants {

    private MagnesConstants() {
    }

    public static final class Network {

        private Network() {
        }

        public enum HttpMethod {
            POST
        }

        public enum Setting {
            /** Milliseconds. */
            HTTP_CONNECT_TIMEOUT(60000),
            /** Milliseconds. */
            HTTP_READ_TIMEOUT(60000),
            /** Read buffer size in bytes. */
            READ_BYTE(1024);

            private final int value;

            Setting(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        public enum StatusCode {
            /** Reported instead of an HTTP status when a request could not be made. */
            HTTP_STATUS_FAILED(-1);

            private final int value;

            StatusCode(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }
}
