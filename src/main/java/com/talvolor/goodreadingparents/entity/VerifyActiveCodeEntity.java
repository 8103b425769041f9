/*
 * Holds a student record (id, avatar, name, and a combined school, grade and class label) as plain
 * string fields. It implements Serializable, so instances can go through Java serialization.
 */
package com.talvolor.goodreadingparents.entity;

import java.io.Serializable;

public class VerifyActiveCodeEntity implements Serializable{

	/**
	 * StudentId : 学生Id
	 * Avatar : 头像
	 * Name : 学生姓名
	 * SchoolGradeClass : 五年级三班
	 */

	private String StudentId;
	private String Avatar;
	private String Name;
	/**
	 * Grade and class arrive as one preformatted label, as the sample shows, not as separate
	 * fields.
	 */
	private String SchoolGradeClass;

	public String getStudentId() {
		return StudentId;
	}

	public void setStudentId(String StudentId) {
		this.StudentId = StudentId;
	}

	public String getAvatar() {
		return Avatar;
	}

	public void setAvatar(String Avatar) {
		this.Avatar = Avatar;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public String getSchoolGradeClass() {
		return SchoolGradeClass;
	}

	public void setSchoolGradeClass(String SchoolGradeClass) {
		this.SchoolGradeClass = SchoolGradeClass;
	}
}
