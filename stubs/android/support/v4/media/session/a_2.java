// Stand-in for the support library's media session class a_2.
package android.support.v4.media.session;

public class a_2 {
}
