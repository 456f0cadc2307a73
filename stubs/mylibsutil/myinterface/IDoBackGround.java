/* Stand-in for the maker's background-work callback (not served here). */
package mylibsutil.myinterface;

public interface IDoBackGround {
    void onDoBackGround(boolean isCanceled);

    void onCompleted();
}
