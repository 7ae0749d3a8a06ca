package com.bellelia.cili.zhdj.centeriron.bean;

public class BadActionBean {
}
