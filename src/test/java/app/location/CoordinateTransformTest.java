package app.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.location2.CoordinateTransform;

/** The location page's coordinates: a fix in China moves to the local grid by some hundred metres; others stay. */
public class CoordinateTransformTest {
    @Test
    public void aFixInChinaIsShiftedAndOneAbroadIsKept() {
        double[] beijing = CoordinateTransform.INSTANCE.transform(116.3912757, 39.906217);
        assertEquals(116.3975, beijing[0], 0.0006);
        assertEquals(39.9076, beijing[1], 0.0006);

        assertArrayEquals(new double[]{2.3522, 48.8566}, CoordinateTransform.INSTANCE.transform(2.3522, 48.8566), 0);
    }
}
