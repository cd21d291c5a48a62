/*
 * Static helpers that store contests, contest info, halls of fame and winners as Tree files under
 * contests/ and halloffame/, and that run contests to get quick results. A contest named N lives
 * in contests/N.tree, with side data in contests/N.info.tree. Its hall of fame goes to
 * halloffame/halloffame_N.tree, and saved run output and winner go to halloffame/N_results.txt and
 * halloffame/N_winner.tree. The run helpers wrap an IContest in a ContestRun, add contestants, run
 * it and then read winners or scores from it.
 */
package prophecy.common;

import cytaren.util.Errors;
import cytaren.util.FileTreePersistence;
import cytaren.util.StreamDisplay;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class ContestUtil {

    private static final String contestDir = "contests/";
    private static final String hallOfFameDir = "halloffame/";

    public static <A> void saveContest(IContest<A> contest, String name) {
        contestPersistence(name).store(TreeUtil.objectToTree(contest));
    }

    private static FileTreePersistence contestPersistence(String name) {
        return new FileTreePersistence(contestDir + name + ".tree");
    }

    private static FileTreePersistence contestInfoPersistence(String name) {
        return new FileTreePersistence(contestDir + name + ".info.tree");
    }

    public static <A> Contest<A> loadContest(String name) {
    	return (Contest<A>) TreeUtil.treeToObject(contestPersistence(name).load());
    }

    public static <A> void saveResults(IContestRun<A> contest, String name) {
        String prefix = hallOfFameDir + name + "_";
        // The results text and the winner are written in separate try blocks, so a failure in one
        // is recorded in Errors without stopping the other, and nothing is thrown to the caller.
        try {
        	FileOutputStream fos = new FileOutputStream(prefix + "results.txt");
            contest.display(new StreamDisplay(new PrintStream(fos)));
            fos.close();
        } catch (Throwable e) {
            Errors.add(e);
        }
        try {
            // The winner file is written only when there is a winner; otherwise any earlier winner
            // file is left as it is.
            if (contest.getWinner() != null) {
                new FileTreePersistence(hallOfFameDir + name + "_" + "winner.tree").store(TreeUtil.objectToTree(contest.getWinner()));
            }
        } catch (Throwable e) {
            Errors.add(e);
        }
    }

    /** Turns an IContest<Subset<A>> into a ContestRun<Subset<A>>, adds the specified contestants to it, runs it, and
     *  returns the best n contestants (from those that ran).  The best n is determined by the scores known at the end
     *  of the run.
     */
    public static <A> List<Subset<A>> runAndGetWinners(IContest<Subset<A>> contest, List<Subset<A>> contestants, int n) {
        ContestRun<Subset<A>> subContest = new ContestRun<Subset<A>>(contest);
        subContest.addContestants(contestants);
        subContest.run();
        return subContest.getWinners(n);
    }

    /** Turns an IContest<Subset<A>> into a ContestRun<Subset<A>>, adds the specified contestants to it, runs it, and
     *  returns the best contestant (from those that ran).  The best contestant is determined by the scores known at the
     *  end of the run.
     */
    public static <A> Subset<A> runAndGetWinner(IContest<Subset<A>> contest, List<Subset<A>> contestants) {
        ContestRun<Subset<A>> subContest = new ContestRun<Subset<A>>(contest);
        subContest.addContestants(contestants);
        subContest.run();
        return subContest.getWinner();
    }

    /**
     * The separately saved winner file is tried first. If it yields null, the winner is taken from
     * the stored hall of fame, and null is returned when neither gives one.
     */
    public static Object loadWinner(String name) {
        Object winner = TreeUtil.treeToObject(new FileTreePersistence(hallOfFameDir + name + "_" + "winner.tree").load());
        if (winner == null) {
            HallOfFame hallOfFame = (HallOfFame)hallOfFamePersistence(name).loadObject();
            if (hallOfFame != null) {
                winner = hallOfFame.getWinner();
            }
        }
        return winner;
    }

    public static <A> OpenContestRun<A> getOpenContestRun(String contestName) {
        Contest<A> contest = (Contest<A>)loadContest(contestName);
        // Unlike loadContest, a missing contest becomes a RuntimeException that names it, and the
        // returned run is also given the contest name.
        if (contest == null) {
            throw new RuntimeException("Contest " + contestName + " not found");
        }
        return new OpenContestRun<A>(contestName, contest);
    }

    private static FileTreePersistence hallOfFamePersistence(String contestName) {
        return new FileTreePersistence(hallOfFameDir + "halloffame_" + contestName + ".tree");
    }

    public static <A> HallOfFame<A> loadHallOfFame(String contestName) {
        HallOfFame hallOfFame = TreeUtil.treeToObject(HallOfFame.class, hallOfFamePersistence(contestName).load());
        // When nothing is loaded, an empty HallOfFame is returned instead of null.
        return hallOfFame != null ? hallOfFame : new HallOfFame<A>();
    }


    public static <A> void saveHallOfFame(String contestName, Scores<A> hallOfFame) {
        hallOfFamePersistence(contestName).store(TreeUtil.objectToTree(hallOfFame));
    }


    /**
     * Reads the stored hall of fame as a raw Tree; when there is no file, an empty
     * HallOfFame<Tree> is returned.
     */
    public static HallOfFame<Tree> loadTreeHallOfFame(String contestName) {
        Tree tree = hallOfFamePersistence(contestName).load();
        return (tree == null) ? new HallOfFame<Tree>() : loadTreeHallOfFame(tree);
    }

    /**
     * Each scores entry named # has its argument at index 1 replaced by a Tree of class Tree that
     * wraps the original subtree, so the HallOfFame built from it holds Tree contestants to match
     * its HallOfFame<Tree> type.
     */
    private static HallOfFame<Tree> loadTreeHallOfFame(Tree tree) {
        Tree scores = tree.get("scores");
        for (Tree element : scores.arguments()) {
            if (element.nameIs("#")) {
                element.put(1, new Tree(Tree.class).add(element.get(1)));
            }
        }
        return new HallOfFame<Tree>(tree);
    }

    /**
     * Scores one contestant by running a throwaway ContestRun with it as the only entrant, using
     * runSilently, and then reading its score back.
     */
    public static <A> double getScore(Contest<A> contest, A contestant) {
        ContestRun<A> contestRun = new ContestRun<A>(contest);
        contestRun.addContestant(contestant);
        contestRun.runSilently();
        return contestRun.getScores().getScore(contestant);
    }

    public static <A> HallOfFame<A> loadHallOfFame(ContestOnDisk contestOnDisk) {
        return loadHallOfFame(contestOnDisk.getFullName());
    }

    public static List<ContestOnDisk> getAllContestsOnDisk() {
        return getAllContestsOnDisk("");
    }

    /**
     * Keeps files in contests/ whose names start with prefix and end in .tree, but skips the
     * .info.tree side files. The five-character .tree suffix is cut off, so contests/g1_c1.tree
     * gives the name g1_c1. Each entry is built with an empty group, so its full name is the whole
     * file stem.
     */
    public static List<ContestOnDisk> getAllContestsOnDisk(String prefix) {
        List<ContestOnDisk> result = new ArrayList<ContestOnDisk>();
        File[] files = new File(contestDir).listFiles();
        // The contest directory may not exist yet
        if (files == null) {
            return result;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().startsWith(prefix) && file.getName().endsWith(".tree") && !file.getName().endsWith(".info.tree")) {
                result.add(new ContestOnDisk(file.getName().substring(0, file.getName().length() - 5)));
            }
        }
        return result;
    }

    public static ContestInfo loadContestInfo(String name) {
        // When no info is stored, a new ContestInfo is returned, so callers never get null here.
        ContestInfo contestInfo = (ContestInfo)contestInfoPersistence(name).loadObject();
        return (contestInfo == null) ? new ContestInfo() : contestInfo;
    }

    public static void saveContestInfo(ContestInfo contestInfo, String name) {
        contestInfoPersistence(name).store(contestInfo);
    }
}
