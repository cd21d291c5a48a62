/*
 * Names a set of contests that share a prefix. getContest builds an on-disk handle for one member,
 * and getContests lists what ContestUtil finds for the group name plus an underscore, for example
 * a10_; that list also serves as the inspection children.
 */
package prophecy.audio.a10;

import java.util.List;

import prophecy.common.ContestOnDisk;
import prophecy.common.ContestUtil;
import prophecy.common.SimpleInspectableParent;

public class ContestGroup implements SimpleInspectableParent {

    private String groupName;

    public ContestGroup(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() { return groupName; }

    public ContestOnDisk getContest(String contestName) {
        return new ContestOnDisk<>(groupName, contestName);
    }

    public List<ContestOnDisk> getContests() {
        return ContestUtil.getAllContestsOnDisk(groupName+"_");
    }

    public List getInspectionChildren() {
        return getContests();
    }

    public String toString() {
        return "Contest group " + groupName;
    }

}
