/*
 * Converts java.util map rows into TreeInfo nodes by matching map keys to the given column names
 * without regard to case. Only the first row is checked for having every required column; a later
 * row missing a column leaves that field null.
 */
package com.garvanix.tree.set;

import com.garvanix.commons.Validate;
import com.garvanix.exception.TreeException;
import com.garvanix.tree.TreeInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

class SetTreeByMap extends SetTreeMould{

	/** 日志记录 */
	private Logger logger = Logger.getLogger(SetTreeByMap.class.getName());

	SetTreeByMap(List list,String id,String parentId,String name,String remark,String flag) throws TreeException {
		logger.info("\u6267\u884c\u7ec4\u88c5map\u578b\u6811\u5f62\u7ec4\u4ef6");
		
		init(list,id,parentId,name,remark,flag);
	}

	@SuppressWarnings("unchecked")
	List convertFromParamsToTrees(List list, String thisId, String parentId, String name, String remark, String flag) throws TreeException {
		
		// 将输入的标记参数全部转换为大写
		String thisIdUpper = thisId.toUpperCase();
		String nameUpper = name.toUpperCase();
		String parentIdUpper = parentId.toUpperCase();
		// remark and flag are optional and may arrive null, unlike the three names that init has
		// already checked with Validate.isNull.
		String remarkUpper = remark==null?null:remark.toUpperCase();
		String flagUpper = flag==null?null:flag.toUpperCase();

		List trees = new ArrayList();
		
		int listSize = list.size();
		
		for(int i=0;i<listSize;i++){
			
			// 获得map中的数据
			Map map = (Map)list.get(i);
			// 获得map中的键值
			Set keySet = map.keySet();
			
			// 验证第一次进入循环时，参数列是否含有相应列
			// 避免不存在相应参数的出现
			if(i == 0){
				
				// 设置默认输入标记列正确
				Boolean bool = true;
				// 参数名称集合
				List columns = new ArrayList();
				// 转换后的相关标记描述
				String column = null;
				// 放入字段名称到list中
				columns.add(thisIdUpper);
				columns.add(parentIdUpper);
				columns.add(nameUpper);
				
				// remark joins the required columns only when it is given, so a missing remark
				// column fails only if a remark name was passed.
				if(Validate.noNull(remarkUpper)){
					columns.add(remarkUpper);
				}
				
				// 循环输入的参数字段，来判断是否含有相应参数列
				for(int j=0;j<columns.size();j++){
					// 默认为true
					// 为下一循环判断做准备
					bool = true;
					// 获取参数名称
					column = columns.get(j).toString();
					// 如果参数为空，直接退出当前循环
					if(Validate.isNull(column)){
						break;
					}
					// 迭代map的键名，查找是否含有该参数
					Iterator iterator = keySet.iterator();
					while (iterator.hasNext()) {
						// 获得参数名称
						String keyName = (String)iterator.next();
						// Example: column PID matches a key written pid or Pid, because both sides
						// are upper-cased before comparing.
						if(column.equals(keyName.toUpperCase())){
							bool = false;
							break;
						}
					}
					
					// 如果没有找到相应的名称
					// 则抛出异常
					// 停止组装
					if(bool){
						logger.error("\u8f93\u5165\u7684"+column+"\u4e0d\u5b58\u5728");
						throw new TreeException("\u8f93\u5165\u7684"+column+"\u4e0d\u5b58\u5728");
					}
				}
				
			}
			// 迭代获得对象
			Iterator iterator = keySet.iterator();
			// 创建TreeInfo
			TreeInfo tree = new TreeInfo();
			while (iterator.hasNext()) {

				// 获得对象名称
				String keyName = (String)iterator.next();
				
				// 对象的取值不能为空
				if(Validate.isNull(map.get(keyName))){
					// Keys whose value Validate.isNull rejects are skipped, so that field of the
					// node stays unset.
					continue;
				}
				
				// 将对象的值转换为String
				String value =  map.get(keyName).toString();
				
				// These checks are independent, so one key can fill several fields when the given
				// names coincide. When two keys differ only in case, whichever the map iterates
				// last wins.
				if(thisIdUpper.equals(keyName.toUpperCase())){
					tree.setId(value);
				}
				if(nameUpper.equals(keyName.toUpperCase())){
					tree.setName(value);
				}
				if(parentIdUpper.equals(keyName.toUpperCase())){
					tree.setParentId(value);
				}
				if(remarkUpper != null && remarkUpper.equals(keyName.toUpperCase())){
					tree.setRemark(value);
				}
				// flag is set inside the loop, so a row whose values are all skipped gets no flag.
				tree.setFlag(flagUpper);
			}
			
			// 将当前拥有的属性TreeInfo添加到List中
			trees.add(tree);
		}
		
		return trees;
	}
}
