package prophecy.m.m09;

import prophecy.common.Flag;
import prophecy.common.lifeform.Lifeform;

/**
 * A lifeform that has a job. A Worker is typically known by its job description.
 */
public class Worker extends Lifeform {
    /**
     * The description is shown in logs and status when set and when the job is done.
     */
    private final StringVar jobDescription = new StringVar();

    /**
     * Raised once the job is done; others can watch this flag.
     */
    private Flag jobDone = new Flag();

    public void setJobDescription(String jobDescription) {
        this.jobDescription.set(jobDescription);
        log("Job: " + jobDescription);
        setStatus("Job: " + jobDescription);
    }

    public Flag getJobDone() {
        return jobDone;
    }

    public boolean isJobDone() {
        return jobDone.isUp();
    }

    public void setJobDone() {
        log("Job done: " + jobDescription);
        setStatus("done");
        jobDone.raise();
    }
}
