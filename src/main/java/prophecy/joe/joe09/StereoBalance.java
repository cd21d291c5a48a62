/*
 * Tracks the left-right loudness balance of incoming stereo audio. Each buffer from the SoundIn
 * yields one balance value, which is kept as the current value and also fed to a
 * DistributionMaker. The average of that distribution is the baseline that getCurrentBalance
 * subtracts.
 */
package prophecy.joe.joe09;

import org.tritonus.share.sampled.FloatSampleBuffer;

import prophecy.audio.a03.AudioAnalysis;
import prophecy.common.sound.Sound;
import prophecy.e.e02.DistributionMaker;
import prophecy.joe.joe02.AudioListener;
import prophecy.joe.joe02.SoundIn;

public class StereoBalance {
    private double currentBalance;
    private DistributionMaker stereoDistribution = new DistributionMaker();

    public void listenTo(SoundIn soundIn) {
        soundIn.addListener(new AudioListener() {
            public void audioReceived(FloatSampleBuffer samples) {
                currentBalance = getStereoBalance(samples);
                stereoDistribution.addData(currentBalance);
            }
        });
    }

    private double getStereoBalance(FloatSampleBuffer samples) {
        double left = AudioAnalysis.absAverage(new Sound(samples.getSampleRate(), samples.getChannel(0)));
        double right = AudioAnalysis.absAverage(new Sound(samples.getSampleRate(), samples.getChannel(1)));
        // For non-negative averages this ranges from -1 (left only) to 1 (right only); for
        // example, left 0.1 and right 0.3 give 0.2 / 0.4 = 0.5. When both channels are silent, it
        // returns 0 instead of dividing by zero.
        return left + right == 0 ? 0 : (right - left) / (left + right);
    }

    public double getAverage() {
        return stereoDistribution.getResult().getAverage();
    }

    public double getCurrentRawBalance() {
        return currentBalance;
    }

    /**
     * Balance relative to the running average; for example, a current balance of 0.5 with an
     * average of 0.1 gives 0.4.
     */
    public double getCurrentBalance() {
        return currentBalance - stereoDistribution.getResult().getAverage();
    }
}
