package prophecy.m.m07;

import static org.junit.Assert.*;

import org.junit.Test;

import prophecy.m.m02.Multi;

/** PlayAround learns the coin's color and reports the first mature model once. */
public class PlayAroundTest {
    @Test
    public void theReportGetsTheFirstMatureModel() {
        Coin coin = new Coin();
        PlayAround playAround = new PlayAround(coin);
        // 15 looks at the coin. The status follows the latest model, while the report keeps the
        // first mature one at 10 observations.
        for (int i = 0; i < Multi.MATURE_AFTER + 5; i++)
            playAround.idle();
        assertEquals("toy color is always white (15 observations).", playAround.getStatus());
        assertTrue(playAround.getReport(), playAround.getReport().matches(
            "<p>\\[0\\.\\d s\\] Got a new toy!</p><p>\\[0\\.\\d s\\] toy color is always white \\(10 observations\\)\\.</p>"));
        // After the coin's first action, the next look sees black.
        coin.getActions().get(0).perform();
        playAround.idle();
        assertEquals("toy color is one of [black, white] (16 observations).", playAround.getStatus());
    }
}
