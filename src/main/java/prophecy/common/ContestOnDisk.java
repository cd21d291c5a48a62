/*
 * Names a stored contest by group and contest name and sends every load and save through
 * ContestUtil under one combined full name. The group and contest are joined with an underscore,
 * or the contest name is used alone when the group is empty. addContestant loads a fresh
 * OpenContestRun from disk on each call, enters the contestant and runs it at once.
 */
package prophecy.common;

/**
 * Represents a Contest that has been saved to disk
 */
public class ContestOnDisk<C extends Contest, A> {
    private String groupName;
    private String contestName;

    public ContestOnDisk(String groupName, String contestName) {
        this.groupName = groupName;
        this.contestName = contestName;
    }

    public ContestOnDisk(String name) {
        this.groupName = "";
        this.contestName = name;
    }

    public C load() {
        return (C)ContestUtil.loadContest(getFullName());
    }


    public String getFullName() {
        // Example: group g1 and contest c1 give g1_c1, while group "" and contest c1 give c1.
        return (groupName.length() == 0) ? contestName : groupName + "_" + contestName;
    }

    public void save(C contest) {
        ContestUtil.saveContest(contest, getFullName());
    }

    public HallOfFame getHallOfFame() {
        return ContestUtil.loadHallOfFame(getFullName());
    }

    public Object getWinner() {
        return getHallOfFame().getWinner();
    }

    public OpenContestRun<A> getOpenContestRun() {
        return ContestUtil.getOpenContestRun(getFullName());
    }

    public ContestInfo getContestInfo() {
        return ContestUtil.loadContestInfo(getFullName());
    }

    public void saveContestInfo(ContestInfo contestInfo) {
        ContestUtil.saveContestInfo(contestInfo, getFullName());
    }

    /**
     * Each call reloads the contest, so contestants are not batched: every single add is followed
     * by its own run.
     */
    public void addContestant(Object contestant) {
        OpenContestRun openContestRun = getOpenContestRun();
        openContestRun.addContestant(contestant);
        openContestRun.run();
    }

    public String toString() {
        return getFullName();
    }
}
