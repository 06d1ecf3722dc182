package com.sendgrid;

public final class R {}
