/*
 * Builds up a class's constant pool in place. Entries live in info.constantPool,
 * info.constantPoolCount is the next free slot, and index 0 is left unused. Each add method first
 * scans slots 1 to count-1 for an entry of the same kind, told apart by the number size() returns,
 * and returns that index on a match; otherwise it appends through addItem. Composite references
 * are built bottom-up: UTF-8 entries first, then name-and-type and class entries, then the field
 * or method entry that points at their indices. Because those lower entries are deduplicated,
 * equal names give equal indices, so the reference lookups compare indices only.
 */
package unnamed;

public class ConstantPoolBuilder {

	/**
	 * 向常量池添加int常量项
	 */
	public final int addInt(ClassInfo2 info, int value) {
		int count = info.constantPoolCount;
		ValueNode[] pool = info.constantPool;
		// The scan starts at 1 and skips nulls, which include the slot left empty after each long
		// or double entry. It returns the first int entry (kind 3) whose value is equal.
		for (int i=1; i<count; i++) {
			ValueNode e = pool[i];
			if (e!=null) {
				if (e.size() == 3) {
					if (((IntValueNode)e).getValue2()==value) {
						return i; // 该项已存在，直接返回
					}
				}
			}
		}
		return addItem(info, new IntValueNode(value));
	}

	/**
	 * 向常量池添加long常量项
	 */
	public final int addLong(ClassInfo2 info, long value) {
		int count = info.constantPoolCount;
		ValueNode[] pool = info.constantPool;
		for (int i=1; i<count; i++) {
			ValueNode e = pool[i];
			if (e!=null) {
				if (e.size() == 5) {
					// Long entries are kind 5 and take two slots in addItem, so the index just
					// after one is never returned by this scan.
					if (((KindOperand)e).getKind()==value) {
						return i; // 该项已存在，直接返回
					}
				}
			}
		}
		return addItem(info, new KindOperand(value));
	}

	/**
	 * 向常量池添加float常量项
	 */
	public final int addFloat(ClassInfo2 info, float value) {
		int count = info.constantPoolCount;
		ValueNode[] pool = info.constantPool;
		for (int i=1; i<count; i++) {
			ValueNode e = pool[i];
			if (e!=null) {
				if (e.size() == 4) {
					// Comparison uses ==, so a NaN argument never matches and each call with NaN
					// appends a new entry. Also, 0.0f and -0.0f compare equal and share one entry.
					if (((FloatValue)e).getValue3()==value) {
						return i; // 该项已存在，直接返回
					}
				}
			}
		}
		return addItem(info, new FloatValue(value));
	}

	/**
	 * 向常量池添加double常量项
	 */
	public final int addDouble(ClassInfo2 info, double value) {
		int count = info.constantPoolCount;
		ValueNode[] pool = info.constantPool;
		for (int i=1; i<count; i++) {
			ValueNode e = pool[i];
			if (e!=null) {
				if (e.size() == 6) {
					// The same == rules as in addFloat apply here; double entries are kind 6 and,
					// like longs, take two slots.
					if (((DoubleConstant)e).getValue3()==value) {
						return i; // 该项已存在，直接返回
					}
				}
			}
		}
		return addItem(info, new DoubleConstant(value));
	}

	/**
	 * 向常量池添加字符串引用
	 */
	public final int addStringRef(ClassInfo2 info, String name, ClassEntry clazz, AttributeVisitor3 member) {
		int count = info.constantPoolCount;
		ValueNode[] pool = info.constantPool;
		for (int i=1; i<count; i++) {
			ValueNode e = pool[i];
			if (e!=null) {
				if (e.size() == 8) {
					// Matching uses the name resolved through info rather than a stored index, so
					// an existing kind-8 entry is reused even when clazz and member differ.
					if (((Element2)e).resolveName(info).equals(name)) {
						return i; // 该项已存在，直接返回
					}
				}
			}
		}
		// The name goes in as a UTF-8 entry first so the new entry can hold its index; an equal
		// UTF-8 entry that already exists is reused.
		int i = addUtf8(info, name);
		return addItem(info, new Element2(i, clazz, member));
	}

	/**
	 * 向常量池添加字段引用
	 */
	public final int addFieldRef(ClassInfo2 info, ClassEntry clazz, AttributeVisitor3 member) {
		// The owner name comes from the class label, and the member name and descriptor come from
		// the member as seen in clazz; all then flow through addFieldRefByNames.
		return addFieldRefByNames(info,
				clazz.getLabel(),
				member.getName(clazz),
				member.getDescription(clazz),
				clazz, member);
	}

	/**
	 * 向常量池字段引用
	 */
	public final int addFieldRefByNames(ClassInfo2 info, String className, String memberName, String descriptuion, ClassEntry clazz, AttributeVisitor3 member) {
		// The name-and-type entry is added before the class entry, so in a fresh pool the member
		// name and descriptor strings get lower indices than the class name.
		int i = addNameAndType(info, memberName, descriptuion);
		return addFieldRefByOwner(info, className, i, clazz, member);
	}

	/**
	 * 向常量池添加字段引用
	 */
	public final int addFieldRefByOwner(ClassInfo2 info, String className, int i, ClassEntry clazz, AttributeVisitor3 member) {
		int j = addClassRefByName(info, className, clazz);
		return addFieldItem(info, j, i, clazz, member);
	}

	/**
	 * 向常量池添加字段引用
	 */
	public final int addFieldRefByIndex(ClassInfo2 info, int cpx, String memberName, String descriptor, ClassEntry clazz, AttributeVisitor3 member) {
		// cpx must already be the index of a class entry; it is passed on unchecked.
		int i = addNameAndType(info, memberName, descriptor);
		return addFieldItem(info, cpx, i, clazz, member);
	}

	/**
	 * 向常量池添加字段项
	 */
	public final int addFieldItem(ClassInfo2 info, int cpxClassRef, int cpxNameAndType, ClassEntry clazz, AttributeVisitor3 member) {
		int count = info.constantPoolCount;
		ValueNode[] pool = info.constantPool;
		for (int i=1; i<count; i++) {
			ValueNode e = pool[i];
			if (e!=null) {
				if (e.size() == 9) {
					// A match needs both indices to be equal, and clazz and member play no part,
					// so the first entry added for a pair keeps its own clazz and member.
					if (((FieldRefItem)e).index==cpxClassRef &&
						((FieldRefItem)e).position==cpxNameAndType) {
						return i; // 该项已存在，直接返回
					}
				}
			}
		}
		return addItem(info, new FieldRefItem(cpxClassRef, cpxNameAndType, clazz, member));
	}

	/**
	 * 向常量池添加接口方法引用
	 */
	public final int addInterfaceMethodRefByNames(ClassInfo2 info, String className, String memberName, String descriptuion, ClassEntry clazz, AttributeVisitor3 member) {
		int i = addNameAndType(info, memberName, descriptuion);
		return addInterfaceMethodRefByOwner(info, className, i, clazz, member);
	}

	/**
	 * 向常量池添加接口方法引用
	 */
	public final int addInterfaceMethodRefByOwner(ClassInfo2 info, String className, int i, ClassEntry clazz, AttributeVisitor3 member) {
		int j = addClassRefByName(info, className, clazz);
		return addInterfaceMethodItem(info, j, i, clazz, member);
	}

	/**
	 * 向常量池添加接口方法引用
	 */
	public final int addInterfaceMethodRef(ClassInfo2 info, ClassEntry clazz, AttributeVisitor3 member) {
		return addInterfaceMethodRefByNames(info,
				clazz.getLabel(),
				member.getName(clazz),
				member.getDescription(clazz),
				clazz, member);
	}

	/**
	 * 向常量池添加接口方法引用
	 */
	public final int addInterfaceMethodRefByIndex(ClassInfo2 info, int cpx, String memberName, String descriptuion, ClassEntry clazz, AttributeVisitor3 member) {
		int i = addNameAndType(info, memberName, descriptuion);
		return addInterfaceMethodItem(info, cpx, i, clazz, member);
	}

	/**
	 * 向常量池添加接口方法项
	 */
	public final int addInterfaceMethodItem(ClassInfo2 info, int cpxClassRef, int cpxNameAndType, ClassEntry clazz, AttributeVisitor3 member) {
		int count = info.constantPoolCount;
		ValueNode[] pool = info.constantPool;
		for (int i=1; i<count; i++) {
			ValueNode e = pool[i];
			if (e!=null) {
				// Interface method entries are kind 11, apart from plain method entries (kind 10),
				// so the same owner and name-and-type pair can exist once as each.
				if (e.size() == 11) {
					if (((TypedNode)e).index==cpxClassRef &&
						((TypedNode)e).position==cpxNameAndType) {
						return i; // 该项已存在，直接返回
					}
				}
			}
		}
		return addItem(info, new TypedNode(cpxClassRef, cpxNameAndType, clazz, member));
	}

	/**
	 * 向常量池添加方法引用
	 */
	public final int addMethodRefByNames(ClassInfo2 info, String className, String memberName, String descriptuion, ClassEntry clazz, AttributeVisitor3 member) {
		int i = addNameAndType(info, memberName, descriptuion);
		return addMethodRefByOwner(info, className, i, clazz, member);
	}

	/**
	 * 向常量池添加方法引用
	 */
	public final int addMethodRefByOwner(ClassInfo2 info, String className, int i, ClassEntry clazz, AttributeVisitor3 member) {
		int j = addClassRefByName(info, className, clazz);
		return addMethodItem(info, j, i, clazz, member);
	}

	/**
	 * 向常量池添加方法引用
	 */
	public final int addMethodRef(ClassInfo2 info, ClassEntry clazz, AttributeVisitor3 member) {
		return addMethodRefByNames(info,
				clazz.getLabel(),
				member.getName(clazz),
				member.getDescription(clazz),
				clazz, member);
	}

	/**
	 * 向常量池添加方法引用
	 */
	public final int addMethodRefByIndex(ClassInfo2 info, int cpx, String memberName, String descriptuion, ClassEntry clazz, AttributeVisitor3 member) {
		int i = addNameAndType(info, memberName, descriptuion);
		return addMethodItem(info, cpx, i, clazz, member);
	}

	/**
	 * 向常量池添加方法项
	 */
	public final int addMethodItem(ClassInfo2 info, int cpxClassRef, int cpxNameAndType, ClassEntry clazz, AttributeVisitor3 member) {
		int count = info.constantPoolCount;
		ValueNode[] pool = info.constantPool;
		for (int i=1; i<count; i++) {
			ValueNode e = pool[i];
			if (e!=null) {
				if (e.size() == 10) {
					if (((VisitableNode)e).index==cpxClassRef &&
						((VisitableNode)e).position==cpxNameAndType) {
						return i; // 该项已存在，直接返回
					}
				}
			}
		}
		return addItem(info, new VisitableNode(cpxClassRef, cpxNameAndType, clazz, member));
	}

	/**
	 * 向常量池添加类引用
	 */
	public final int addClassRef(ClassInfo2 info, ClassEntry clazz) {
		return addClassRefByName(info, clazz.getLabel(), clazz);
	}

	/**
	 * 向常量池添加类引用
	 */
	public final int addClassRefByName(ClassInfo2 info, String label, ClassEntry clazz) {
		int count = info.constantPoolCount;
		ValueNode[] pool = info.constantPool;
		for (int i=1; i<count; i++) {
			ValueNode e = pool[i];
			if (e!=null) {
				if (e.size() == 7) {
					// Class entries are matched by resolved name, so two ClassEntry objects with
					// the same label share one entry and the first one's clazz is kept.
					if (((Reference)e).resolveName(info).equals(label)) {
						return i; // 该项已存在，直接返回
					}
				}
			}
		}
		int i = addUtf8(info, label);
		return addItem(info, new Reference(i, clazz));
	}

	/**
	 * 向常量池添加成员声明
	 */
	public final int addNameAndType(ClassInfo2 info, String name, String type) {
		int count = info.constantPoolCount;
		ValueNode[] pool = info.constantPool;
		for (int i=1; i<count; i++) {
			ValueNode e = pool[i];
			if (e!=null) {
				if (e.size() == 12) {
					// Both the name and the descriptor must match, so the same name with a
					// different descriptor, as with overloaded methods, gets its own entry.
					if (((ClassNode2)e).getName(info).equals(name)) {
						if (((ClassNode2)e).getDescriptor(info).equals(type)) {
							return i; // 该项已存在，直接返回
						}
					}
				}
			}
		}
		// The name is added before the descriptor, so when both are new and differ, the
		// descriptor's UTF-8 index is one above the name's.
		int i = addUtf8(info, name);
		int j = addUtf8(info, type);
		return addItem(info, new ClassNode2(i, j));
	}

	/**
	 * 向常量池添加字符串项
	 */
	public final int addUtf8(ClassInfo2 info, String text) {
		int count = info.constantPoolCount;
		ValueNode[] pool = info.constantPool;
		for (int i=1; i<count; i++) {
			ValueNode e = pool[i];
			if (e!=null) {
				if (e.size() == 1) {
					// Matching uses String.equals on the text, so it is exact and case-sensitive.
					if (((ConstantUtf8)e).getText().equals(text)) {
						return i; // 该项已存在，直接返回
					}
				}
			}
		}
		return addItem(info, new ConstantUtf8(text));
	}

	/**
	 * 向常量池添加常量项, 并返回其索引
	 */
	public final int addItem(ClassInfo2 info, ValueNode item) {
		int count = info.constantPoolCount;
		ValueNode[] pool = info.constantPool;
		// The array grows to exactly count + 2 when fewer than two free slots remain, which is
		// enough for one entry plus the padding slot a long or double needs; for example, count 5
		// with length 5 gives a new array of length 7.
		if (pool.length < count + 2) {
			info.constantPool = new ValueNode[count + 2];
			System.arraycopy(pool, 0, info.constantPool, 0, count);
			pool = info.constantPool;
		}
		// The entry goes at the current count, which is also the index returned.
		pool[info.constantPoolCount++] = item;
		int kind = item.size();
		// Kinds 5 and 6 take a second slot holding null. With count 5, a long lands at slot 5,
		// slot 6 stays null, count becomes 7 and 5 is returned.
		if (kind == 5 || kind == 6) { // is long or double fill
			pool[info.constantPoolCount++] = null;
		}
		return count;
	}
}
