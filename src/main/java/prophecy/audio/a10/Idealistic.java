/*
 * Tries the hall of fame of the a10 volumes contest on another sample with a known 130 BPM. It
 * adds a BeatGrid that reuses the winner's beat finder with a two-step GridFinder2. The winner
 * runs once more with debugging on, so its inputs are kept for inspection.
 */
package prophecy.audio.a10;

import prophecy.audio.a09.BPMContest;
import prophecy.audio.a09.BPMDetector;
import prophecy.audio.a09.BeatGrid;
import prophecy.common.ContestUtil;
import prophecy.common.HallOfFame;
import prophecy.common.InspectionUtil;
import prophecy.common.Prophecy;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundUtil;

public class Idealistic {
  public static void main(String[] args) {
    Sound sound = SoundUtil.loadSound(Prophecy.dataDir() + "audio/idealistic.wav");
    BPMContest contest = new BPMContest(sound, 130);

    HallOfFame<BPMDetector> hallOfFame = ContestUtil.loadHallOfFame(A10.volumes);
    contest.addContestants(hallOfFame.getContestants());
    // The cast requires the stored winner to be a BeatGrid.
    contest.addContestant(new BeatGrid(((BeatGrid) hallOfFame.getWinner()).getBeatFinder(), new GridFinder2(2)));

    contest.run();

    BPMDetector winner = contest.getWinner();

    Debug.start();
    winner.detectBPM(sound);
    Debug.stop();

    InspectionUtil.inspect(winner);
  }
}
