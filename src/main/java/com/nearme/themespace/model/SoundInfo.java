/*
 * Mutable holder for six sound settings, all kept as strings: an alarm sound, a notification
 * sound, and one SMS sound and one ringtone sound for each of two SIM slots. Each field starts as
 * null and is reached only through its own getter and setter, which store and return the value
 * unchanged.
 */
package com.nearme.themespace.model;

/**
 * @Description 声音存储信息
 */
public class SoundInfo {
    private String alarmAlert;
    private String notifycationSound;
    private String SmsSim1Sound;
    private String SmsSim2Sound;
    private String ringtoneSim1Sound;
    private String ringtoneSim2Sound;
    
    public String getAlarmAlert() {
        return alarmAlert;
    }
    
    public void setAlarmAlert(String alarmAlert) {
        this.alarmAlert = alarmAlert;
    }
   
    public String getNotifycationSound() {
        return notifycationSound;
    }
    
    public void setNotifycationSound(String notifycationSound) {
        this.notifycationSound = notifycationSound;
    }
    
    public String getSmsSim1Sound() {
        return SmsSim1Sound;
    }
    
    /**
     * The parameter differs from the capitalised field only in letter case, so the bare assignment
     * sets the field without needing this.
     */
    public void setSmsSim1Sound(String smsSim1Sound) {
        SmsSim1Sound = smsSim1Sound;
    }
    
    public String getSmsSim2Sound() {
        return SmsSim2Sound;
    }
    
    public void setSmsSim2Sound(String smsSim2Sound) {
        SmsSim2Sound = smsSim2Sound;
    }
    
    public String getRingtoneSim1Sound() {
        return ringtoneSim1Sound;
    }
    
    public void setRingtoneSim1Sound(String ringtoneSim1Sound) {
        this.ringtoneSim1Sound = ringtoneSim1Sound;
    }
    
    public String getRingtoneSim2Sound() {
        return ringtoneSim2Sound;
    }
    
    public void setRingtoneSim2Sound(String ringtoneSim2Sound) {
        this.ringtoneSim2Sound = ringtoneSim2Sound;
    }
}
