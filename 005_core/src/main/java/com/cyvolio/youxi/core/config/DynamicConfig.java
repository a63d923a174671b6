package com.cyvolio.youxi.core.config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * 动态配置类
 */
public class DynamicConfig {

    private static Logger log = Logger.getLogger("");

    // 刷新文件的最后修改时间

    private static Map<String, Long> freshConfigPropertiesFilesTimeMap = new ConcurrentHashMap<String, Long>();

    // 属性文件集合

    private static Map<String, Properties> propertiesMap = new ConcurrentHashMap<String, Properties>();

    // 存取配置文件名和对应的配置对象的关系

    private static Map<String, Config> confObjMap = new ConcurrentHashMap<String, Config>();

    // 动态配置类的单例

    private static DynamicConfig INSTANCE = new DynamicConfig();

    /**
     * 文件引荐父路径
     */
    private static final String FILE_DIR_PREFIX = "/";

    // 逗号分隔符号

    public static final String CONFIG_TOKEN_COMMA = ",";

    // 等号分割符号

    public static final String CONFIG_TOKEN_EQUAL = "=";

    public static DynamicConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 根据属性文件名初始化成对应的对象
     * 
     * @param fileName
     *            属性文件名
     * @return
     */
    public Config newConfig(String fileName) {
        // Lock-free fast path for an existing Config; a miss goes through the synchronized method,
        // which checks the map again before creating one.
        if (confObjMap.get(fileName) == null) {
            return synchronizedNewConfig(fileName);
        } else {
            return confObjMap.get(fileName);
        }
    }

    /**
     * 同步初始化对应的属性文件
     * 
     * @param fileName
     * @return
     */
    private synchronized Config synchronizedNewConfig(String fileName) {
        // Checked again under the lock because another thread may have stored a Config for this
        // file after the unlocked check in newConfig.
        if (confObjMap.get(fileName) == null) {
            // Creating the Config loads the properties file through initConfig before the handle
            // is stored.
            Config config = INSTANCE.new Config(fileName);
            confObjMap.put(fileName, config);
            return config;
        } else {
            return confObjMap.get(fileName);
        }
    }

    /**
     * 加载配置文件
     * 
     * @param fileName
     */
    private synchronized void initConfig(String fileName) {
        // Loads each file only once; later reloads call synchronizedInitConfig directly from
        // freshPropFile.
        if (!propertiesMap.containsKey(fileName)) {
            synchronizedInitConfig(fileName);
        }
    }

    /**
     * File.lastModified returns 0L for a missing or unreadable file, and a resource inside a jar
     * keeps 0L; null comes back only when it throws.
     */
    private Long getLastModTime(URL url) {
        try {
            // toURI decodes the path, so a folder name with a space stays usable.
            return "file".equals(url.getProtocol()) ? new File(url.toURI()).lastModified() : 0L;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private synchronized void synchronizedInitConfig(String fileName) {
        try {
            Properties prop = new Properties();
            // The leading "/" resolves the name from the classpath root. If the resource is
            // missing, getResource returns null and getLastModTime prints the failure and gives
            // null, so nothing is loaded and the previously loaded values stay in place.
            URL url = DynamicConfig.class.getResource(FILE_DIR_PREFIX + fileName);
            Long lasttime = getLastModTime(url);
            if (lasttime != null) {
                InputStream in = url.openStream();
                if (in != null) {
                    try {
                        prop.load(in);
                    } finally {
                        in.close();
                    }
                }
                // The map entry is replaced only after load succeeds, so a failed reload keeps the
                // old values and the old timestamp.
                propertiesMap.put(fileName, prop);
                freshConfigPropertiesFilesTimeMap.put(fileName, lasttime);
                log.info("synchronizedInitConfig:" + fileName + "," + lasttime + "," + System.currentTimeMillis());
            }
        } catch (Exception ex) {
            log.error("synchronizedInitConfig:", ex);
        }
    }

    /**
     * 刷新properties文件
     * 
     */
    public void freshPropFile(String fileName, long uptTime) {
        try {
            // Reloads when no timestamp is recorded or when it differs in either direction.
            // Example: stored 1000 and uptTime 1000 means no reload; uptTime 900 or 1100 triggers
            // one.
            Long lasttime = freshConfigPropertiesFilesTimeMap.get(fileName);
            if (lasttime == null) {
                log.info("freshPropFile-freshConfigPropertiesFilesTimeMap-lasttime-is-empty:" + fileName + "," + uptTime + "," + lasttime);
                synchronizedInitConfig(fileName);
                return;
            }
            if (lasttime.longValue() == uptTime) {
                return;
            }
            log.info("freshPropFile-lasttime-not==uptTime:" + fileName + "," + uptTime + "," + lasttime);
            synchronizedInitConfig(fileName);
            return;
        } catch (Exception e) {
            log.error("freshPropFile:", e);
        }
    }

    /**
     * Rechecks every file loaded so far. Files that never loaded have no timestamp and are not
     * retried here. A file loaded by another thread during the loop may or may not be seen; a
     * file removed since it was loaded keeps its values and the others are still checked.
     */
    public void freshPropFile() {
        try {
            if (freshConfigPropertiesFilesTimeMap == null || freshConfigPropertiesFilesTimeMap.isEmpty()) {
                log.info("freshPropFile-freshConfigPropertiesFilesTimeMap:" + (freshConfigPropertiesFilesTimeMap == null ? "null-map" : "size-is-0"));
                return;
            }
            for (String key : freshConfigPropertiesFilesTimeMap.keySet()) {
                URL url = DynamicConfig.class.getResource(FILE_DIR_PREFIX + key);
                if (url == null) {
                    continue;
                }
                Long upttime = getLastModTime(url);
                log.info("freshPropFile-proccess:" + key + "," + upttime);
                freshPropFile(key, upttime);
            }
        } catch (Exception e) {
            log.error("freshPropFile:", e);
        }
    }

    /**
     * 获取属性文件里面的值
     * 
     * @param fileName
     *            属性文件名称
     * @param key
     *            属性文件里面的key值
     * @return
     */
    public String getValue(String fileName, String key) {
        // Returns null both when the file is not loaded and when the key is absent.
        Properties pro = propertiesMap.get(fileName);
        if (pro != null) {
            return pro.getProperty(key);
        }
        return null;
    }

    /**
     * Handle bound to one file name. Every read goes through the shared propertiesMap, so it sees
     * values swapped in by a reload.
     */
    public class Config {

        private String fileName; // 属性文件的文件名

        /**
         * Private; instances are created only through newConfig.
         */
        private Config(String fileName) {
            this.fileName = fileName;
            INSTANCE.initConfig(fileName);// 加载属性文件信息
        }

        /**
         * 根据指定的key，判断值列表中是否存在值为指定value的元素，该方法的值之间分隔符号为逗号
         * 
         * @param key
         * @param value
         * @return
         */
        public boolean exist(String key, String value) {
            return exist(key, value, CONFIG_TOKEN_COMMA);
        }

        /**
         * 根据指定的key，判断值列表中是否存在值为指定value的元素
         * 
         * @param key
         * @param value
         * @return
         */
        public boolean exist(String key, String value, String token) {
            String val = INSTANCE.getValue(this.fileName, key);
            if (val == null || "".equals(val))
                return false;
            // The token is a String.split regex, so "|" or "." must be escaped. Trailing empty
            // elements are dropped.
            for (String v : val.split(token)) {
                if (v.equals(value)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * 根据key获取value
         * 
         * @param key
         * @return
         */
        public String getValue(String key) {
            return INSTANCE.getValue(this.fileName, key);
        }

        /**
         * 根据key获取value的值列表(分隔符号为指定的token)
         * 
         * @param key
         * @param token
         * @return
         */
        public String[] getValues(String key, String token) {
            String val = INSTANCE.getValue(this.fileName, key);
            // A missing or empty value gives null, not an empty array.
            if (val != null && !"".equals(val)) {
                return val.split(token);
            }
            return null;
        }

        /**
         * 根据key获取value的值列表(分隔符号为逗号)
         * 
         * @param key
         * @return
         */
        public String[] getValues(String key) {
            return getValues(key, CONFIG_TOKEN_COMMA);
        }

        /**
         * 获取值列表中的一个指定key值的元素值(分隔符号为指定的token)，配置示例为 key=testsecKey=value,aa=bb,key2=abd
         * 
         * @param key
         * @param secKey
         * @param token
         * @return
         */
        public String getValueOfArr(String key, String secKey, String token, String secToken) {
            // Only elements that split into exactly two parts count, so "a=b=c" and "a" are
            // skipped. Example: "aa=bb,key2=abd" with secKey "aa" gives "bb". No match gives ""
            // rather than null.
            String[] arr = getValues(key, token);
            if (arr != null && arr.length > 0) {
                for (String val : arr) {
                    String[] arr2 = val.split(secToken);
                    if (arr2 != null && arr2.length == 2) {
                        if (arr2[0].equals(secKey)) {
                            return arr2[1];
                        }
                    }
                }
                return "";
            }
            return "";
        }

        /**
         * 获取值列表中的一个指定key值的元素值(分隔符号为逗号)，配置示例为 key=testsecKey=value,aa=bb,key2=abd
         * 
         * @param key
         * @param secKey
         * @return
         */
        public String getValueOfArr(String key, String secKey) {
            return getValueOfArr(key, secKey, CONFIG_TOKEN_COMMA, CONFIG_TOKEN_EQUAL);
        }

        /**
         * 获取值列表中以secKey开头的元素按secToken拆分后的数组(分隔符号为指定的token)，配置示例为
         * key=testsecKey=sgvelws,index=bcddgrs,key2=abd
         * 
         * @param key
         * @param secKey
         * @param token
         * @param secToken
         * @return
         */
        public String[] getValuesOfArr(String key, String secKey, String token, String secToken) {
            // Returns the whole split element with secKey at index 0, and any length is accepted.
            // Example: "index=bcddgrs" with secKey "index" gives ["index","bcddgrs"]. No match
            // gives null.
            String[] arr = getValues(key, token);
            if (arr != null && arr.length > 0) {
                for (String val : arr) {
                    String[] arr2 = val.split(secToken);
                    if (arr2 != null && arr2.length > 0) {
                        if (arr2[0].equals(secKey)) {
                            return arr2;
                        }
                    }
                }
                return null;
            }
            return null;
        }

        /**
         * 获取值列表中以secKey开头的元素按等号拆分后的数组(分隔符号为逗号)，配置示例为
         * key=testsecKey=sgvelws,index=bcddgrs,key2=abd
         * 
         * @param key
         * @param secKey
         * @return
         */
        public String[] getValuesOfArr(String key, String secKey) {
            return getValuesOfArr(key, secKey, CONFIG_TOKEN_COMMA, CONFIG_TOKEN_EQUAL);
        }

    }

}
