/*
 * Response wrapping a single nested User record. User is a static nested class, so it can be built
 * on its own. The outer user field is null until set, so callers must check it before reading any
 * user detail.
 */
package bean.account;

public class LoginRespBean {

    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public static class User {

        /**
         * id is a long here, while ArciyleReqBean, ReviewReqBean and ReviewInfoRespBean.Review
         * hold userid as an int, so moving it into those narrows the value.
         */
        private long id;
        private String nickname;
        private String password;
        private String headpic;
        private String email;
        private String signature;
        /**
         * sex is an int here but a String in ModifyInfoReqBean, so moving it between the two needs
         * a conversion.
         */
        private int sex;
        private String birth;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }
    }
}
