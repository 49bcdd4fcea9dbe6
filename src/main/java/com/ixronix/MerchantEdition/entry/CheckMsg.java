/*
 * Serializable summary holding three item counts and a state name. Each count is a plain int that
 * defaults to 0 and is set on its own. The class does not derive one count from the others, so
 * whoever fills it must set all three.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * Today's self-check summary inside a report: item counts and the task state's name.
 */
public class CheckMsg implements Serializable {
    private int checkItemNum;
    private int passItemNum;
    private int nopassItemNum;
    private String taskStateName;

    public int getCheckItemNum() {
        return checkItemNum;
    }

    public void setCheckItemNum(int checkItemNum) {
        this.checkItemNum = checkItemNum;
    }

    public int getPassItemNum() {
        return passItemNum;
    }

    public void setPassItemNum(int passItemNum) {
        this.passItemNum = passItemNum;
    }

    public int getNopassItemNum() {
        return nopassItemNum;
    }

    public void setNopassItemNum(int nopassItemNum) {
        this.nopassItemNum = nopassItemNum;
    }

    public String getTaskStateName() {
        return taskStateName;
    }

    public void setTaskStateName(String taskStateName) {
        this.taskStateName = taskStateName;
    }
}
