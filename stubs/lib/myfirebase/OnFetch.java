/* Stand-in for the maker's Firebase remote-config callback (Firebase is not rebuilt here). */
package lib.myfirebase;

public interface OnFetch {
    void OnSuccess(String str);

    void OnFail();
}
