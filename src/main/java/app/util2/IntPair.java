/*
 * Holds two ints set once by the constructor; no method changes them afterwards.
 */
package app.util2;

public class IntPair {


    private int first;
    private int second;


    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }


    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }
}
