/*
 * Carries the string templates and separators read from cum.properties, which AbsProperteisByClass
 * fills through the public setters, one key per setter. The loader looks up the key named by the
 * setter's suffix, upper-cased, so setManagerPageinfoHead reads MANAGERPAGEINFOHEAD. Getters hand
 * back the raw text without trimming or parsing. Each getter throws PropertiesException when its
 * key was missing, so a gap in the file surfaces only when that value is first read, not at load
 * time.
 */
package com.garvanix.properties.CUM;

import com.garvanix.exception.PropertiesException;

/** 
* <p>Description: CUM配置文件Bean对象</p>
* @ClassName: CUMPropertiesBean 
*/
public class CUMPropertiesBean {
		/**
		 * Every field is a String and stays null until its setter is called; the loader passes
		 * null for keys absent from the file.
		 */
		private String cumHelper;//CUM工具类类路径
		private String selectSql;//下拉列表初始化时sql模板
		private String maxLength;//文本框最大输入值常用15例如：密码
		private String operateType;//操作类型以操作类型命名例如：Insert
		private String inputHidden;//隐藏区域以写隐藏区域表单元素、js方法、js控件
		private String form;//form表单筛选条件
		private String divTr;//输入对象行的标签
		private String divtdName;//输入表头的标签例如：<td>XLS文件定位：</td>
		private String divtdValue;//输入区域内容体的标签
		private String divSplit;//非类型表单元素中url参数部分属性分隔符例如：#
		private String validateClass;//js验证处理类
		private String inputName;//表单输入框名称集
		private String createValue;//cuddivhrml输入框默认值
		private String updateValue;//修改区域输入框默认值
		private String managerPageinfoHead;//管理器分页处理
		private String managerListHead;//管理器List处理
		private String managerMapHead;//管理器Map处理
		
		
		/**
		 * The head, body and sql groups are separate keys, and each must be present on its own,
		 * since a missing key fails only its own getter.
		 */
		private String managerPageinfoBody;//管理器分页处理主体
		private String managerListBody;//管理器List处理主体
		private String managerMapBody;//管理器Map处理主体
		
		private String managerListSql;//managerList查询sql组合
		private String managerMapSql;//managerMap查询sql组合
		
		/**
		 * These are two distinct keys, MANAGERASSQL and MANAGERASSQLSPLIT; properties lookup
		 * matches whole keys, so defining one never supplies the other.
		 */
		private String managerAsSql;//多表查询别名查询分隔符
		private String managerAsSqlSplit;//多表查询别名字段拼接sql分隔符
		
		
		
		/**
		 * Getter order here differs from field order, and the loader depends on neither, because
		 * it walks all declared methods and sets each independently.
		 */
		public String getOperateType() throws PropertiesException {
			return this.validateNull(operateType,"operateType");
		}
		/**
		 * Setters only store the value; no check runs until the matching getter is called.
		 */
		public void setOperateType(String operateType) {
			this.operateType = operateType;
		}
		public String getForm() throws PropertiesException {
			return this.validateNull(form,"form");
		}
		public void setForm(String form) {
			this.form = form;
		}
		public String getDivTr() throws PropertiesException {
			return this.validateNull(divTr,"divTr");
		}
		public void setDivTr(String divTr) {
			this.divTr = divTr;
		}
		/**
		 * The key is DIVTDNAME, built from the setter's suffix, so the lower-case td in the field
		 * name does not matter to the file.
		 */
		public String getDivtdName() throws PropertiesException {
			return this.validateNull(divtdName,"divtdName");
		}
		public void setDivtdName(String divtdName) {
			this.divtdName = divtdName;
		}
		public String getDivtdValue() throws PropertiesException {
			return this.validateNull(divtdValue,"divtdValue");
		}
		public void setDivtdValue(String divtdValue) {
			this.divtdValue = divtdValue;
		}
		public String getValidateClass() throws PropertiesException {
			return this.validateNull(validateClass,"validateClass");
		}
		public void setValidateClass(String validateClass) {
			this.validateClass = validateClass;
		}
		public String getDivSplit() throws PropertiesException {
			return this.validateNull(divSplit,"divSplit");
		}
		public void setDivSplit(String divSplit) {
			this.divSplit = divSplit;
		}
		public String getSelectSql() throws PropertiesException {
			return this.validateNull(selectSql,"selectSql");
		}
		public void setSelectSql(String selectSql) {
			this.selectSql = selectSql;
		}
		/**
		 * Returned as text such as "15"; any numeric use must parse it.
		 */
		public String getMaxLength() throws PropertiesException {
			return this.validateNull(maxLength,"maxLength");
		}
		public void setMaxLength(String maxLength) {
			this.maxLength = maxLength;
		}
		public String getUpdateValue() throws PropertiesException {
			return this.validateNull(updateValue,"updateValue");
		}
		public void setUpdateValue(String updateValue) {
			this.updateValue = updateValue;
		}
		public String getInputHidden() throws PropertiesException {
			return this.validateNull(inputHidden,"inputHidden");
		}
		public void setInputHidden(String inputHidden) {
			this.inputHidden = inputHidden;
		}
		public String getInputName() throws PropertiesException {
			return this.validateNull(inputName,"inputName");
		}
		public void setInputName(String inputName) {
			this.inputName = inputName;
		}
		/**
		 * Head, body and sql values for pageinfo, list and map are fetched independently, so a
		 * template built from several of them needs all of their keys present.
		 */
		public String getManagerPageinfoHead() throws PropertiesException {
			return this.validateNull(managerPageinfoHead,"managerPageinfoHead");
		}
		public void setManagerPageinfoHead(String managerPageinfoHead) {
			this.managerPageinfoHead = managerPageinfoHead;
		}
		public String getManagerListHead() throws PropertiesException {
			return this.validateNull(managerListHead,"managerListHead");
		}
		public void setManagerListHead(String managerListHead) {
			this.managerListHead = managerListHead;
		}
		public String getManagerMapHead() throws PropertiesException {
			return this.validateNull(managerMapHead,"managerMapHead");
		}
		public void setManagerMapHead(String managerMapHead) {
			this.managerMapHead = managerMapHead;
		}
		public String getManagerPageinfoBody() throws PropertiesException {
			return this.validateNull(managerPageinfoBody,"managerPageinfoBody");
		}
		public void setManagerPageinfoBody(String managerPageinfoBody) {
			this.managerPageinfoBody = managerPageinfoBody;
		}
		public String getManagerListBody() throws PropertiesException {
			return this.validateNull(managerListBody,"managerListBody");
		}
		public void setManagerListBody(String managerListBody) {
			this.managerListBody = managerListBody;
		}
		public String getManagerMapBody() throws PropertiesException {
			return this.validateNull(managerMapBody,"managerMapBody");
		}
		public void setManagerMapBody(String managerMapBody) {
			this.managerMapBody = managerMapBody;
		}
		public String getManagerListSql() throws PropertiesException {
			return this.validateNull(managerListSql,"managerListSql");
		}
		public void setManagerListSql(String managerListSql) {
			this.managerListSql = managerListSql;
		}
		public String getManagerMapSql() throws PropertiesException {
			return this.validateNull(managerMapSql,"managerMapSql");
		}
		public void setManagerMapSql(String managerMapSql) {
			this.managerMapSql = managerMapSql;
		}
		public String getManagerAsSql() throws PropertiesException {
			return this.validateNull(managerAsSql,"managerAsSql");
		}
		public void setManagerAsSql(String managerAsSql) {
			this.managerAsSql = managerAsSql;
		}
		public String getManagerAsSqlSplit() throws PropertiesException {
			return this.validateNull(managerAsSqlSplit,"managerAsSqlSplit");
		}
		public void setManagerAsSqlSplit(String managerAsSqlSplit) {
			this.managerAsSqlSplit = managerAsSqlSplit;
		}
		/**
		 * The class path is returned as text only; nothing here loads or checks that class.
		 */
		public String getCumHelper() throws PropertiesException {
			return this.validateNull(cumHelper,"cumHelper");
		}
		public void setCumHelper(String cumHelper) {
			this.cumHelper = cumHelper;
		}
		/**
		 * Reads key CREATEVALUE. An empty value in the file yields an empty string, which passes
		 * the null check.
		 */
		public String getCreateValue() throws PropertiesException {
			return this.validateNull(createValue,"createValue");
		}
		public void setCreateValue(String createValue) {
			this.createValue = createValue;
		}
		
		/**
		 * Shared by every getter: only null fails, and the literal name passed in becomes the
		 * upper-cased key in the message, e.g. managerMapSql is reported as MANAGERMAPSQL.
		 */
		private String validateNull(String string,String name) throws PropertiesException{
			if(name==null){
				throw new PropertiesException("配置项名称不能为空");
			}
			if(string==null){
				throw new PropertiesException("获取配置文件信息失败，检查配置文件中属性："+name.toUpperCase());
			}
			return string;
		}
		
}
