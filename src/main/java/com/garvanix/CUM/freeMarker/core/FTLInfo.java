/*
 * Carries what a printer needs to render: the template names and the project, HTML and package
 * paths. Callers fill it with setters and addFtlName, then hand it to setBean. The path getters
 * default a null value to an empty string.
 */
package com.garvanix.CUM.freeMarker.core;

import com.garvanix.commons.Validate;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 模版辅助对象
 */
public class FTLInfo {
    /**
     * Starts as an empty list, so addFtlName can append without first calling setFtlNames;
     * setFtlNames replaces the list outright.
     */
    private List ftlNames = new LinkedList();
    private String projectPath;
    private String htmlPath;
    private String packagePath;

    public List getFtlNames() {
        return ftlNames;
    }

    public void setFtlNames(List ftlNames) {
        this.ftlNames = ftlNames;
    }

    /**
     * Appends in argument order and keeps duplicates, so a name added twice is rendered twice.
     */
    public void addFtlName(String... ftlName) {
        ftlNames.addAll(Arrays.asList(ftlName));
    }

    public String getProjectPath() {
        // Appending "" turns the Object-typed default result back into a String.
        return Validate.isNullToDefault(projectPath, "") + "";
    }

    public void setProjectPath(String projectPath) {
        this.projectPath = projectPath;
    }

    public String getHtmlPath() {
        return Validate.isNullToDefault(htmlPath, "") + "";
    }

    public void setHtmlPath(String htmlPath) {
        this.htmlPath = htmlPath;
    }

    public String getPackagePath() {
        return Validate.isNullToDefault(packagePath, "") + "";
    }

    public void setPackagePath(String packagePath) {
        this.packagePath = packagePath;
    }
}
