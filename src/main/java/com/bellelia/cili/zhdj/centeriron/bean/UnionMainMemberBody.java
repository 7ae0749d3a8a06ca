/*
 * Holds the union's five main role holders, each as a UserBody reference. No field has an
 * initializer, so every getter returns null until its setter is called, and callers must check
 * each role before use. The getters return the stored object itself, so changes made to a returned
 * UserBody are seen through this bean.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * 工会主要成员
 */
public class UnionMainMemberBody {

    /**
     * 书记
     */
    private UserBody secretary ;
    /**
     * 副书记
     */
    private UserBody deputySecretary ;
    /**
     * 委员
     */
    private UserBody committeeMember ;

    /**
     * 纪检委员
     */
    private UserBody disciplinaryCommittee ;

    /**
     * 宣传委员
     */
    private UserBody publicitySecretary ;

    /**
     * Returns the stored reference itself, so it is null whenever setSecretary has not been
     * called.
     */
    public UserBody getSecretary() {
        return secretary;
    }

    public void setSecretary(UserBody secretary) {
        this.secretary = secretary;
    }

    public UserBody getDeputySecretary() {
        return deputySecretary;
    }

    public void setDeputySecretary(UserBody deputySecretary) {
        this.deputySecretary = deputySecretary;
    }

    public UserBody getCommitteeMember() {
        return committeeMember;
    }

    public void setCommitteeMember(UserBody committeeMember) {
        this.committeeMember = committeeMember;
    }

    public UserBody getDisciplinaryCommittee() {
        return disciplinaryCommittee;
    }

    public void setDisciplinaryCommittee(UserBody disciplinaryCommittee) {
        this.disciplinaryCommittee = disciplinaryCommittee;
    }

    public UserBody getPublicitySecretary() {
        return publicitySecretary;
    }

    /**
     * Replaces the previous reference; passing null clears the role.
     */
    public void setPublicitySecretary(UserBody publicitySecretary) {
        this.publicitySecretary = publicitySecretary;
    }
}
