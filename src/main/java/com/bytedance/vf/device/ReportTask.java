package com.bytedance.vf.device;

/** One device report the host asks for; hosts may add what it carries by overriding. */
public class ReportTask {
}
