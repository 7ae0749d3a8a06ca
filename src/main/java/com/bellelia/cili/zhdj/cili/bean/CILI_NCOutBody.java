package com.bellelia.cili.zhdj.cili.bean;

public class CILI_NCOutBody<T> {
}
