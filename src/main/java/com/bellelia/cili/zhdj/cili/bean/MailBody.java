package com.bellelia.cili.zhdj.cili.bean;

public class MailBody {
}
