/*
 * Holds the result of one upload: the client's original file name, the name it was saved under,
 * and the full saved path, as filled in by FileUpLoadManager.uploading.
 */
package com.garvanix.file;

/**
 * 用来于文件上传保存 文件名 与 文件夹路径
 */
public class FileBean {

	// 旧名字，新名字，新文件存放路径
	private String oldName;
	private String newName;
	private String newPath;

	public String getOldName() {
		return oldName;
	}

	public void setOldName(String name) {
		this.oldName = name;
	}

	public String getNewPath() {
		return newPath;
	}

	public void setNewPath(String path) {
		this.newPath = path;
	}

	public String getNewName() {
		return newName;
	}

	public void setNewName(String newName) {
		this.newName = newName;
	}
}
